package uni.UNIAF9CAB0.model

class SelectItemModel(
    var title: String,
    var index: Int = 0,
    var isSelect: Boolean = false,
    var hint: String = "null",
    var startHint: String = "null",
    var endHint: String = "null",
)
