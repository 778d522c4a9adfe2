package uni.UNIAF9CAB0.fragment.model

class acceptModel {
    var str :String = ""
    var hint :String = ""
    var isSelect : Boolean = false
    constructor(str:String , hint:String ,isSelect:Boolean = false){
        this.str = str
        this.hint = hint
        this.isSelect = isSelect
    }
}
