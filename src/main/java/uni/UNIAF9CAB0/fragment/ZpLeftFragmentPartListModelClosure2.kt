package uni.UNIAF9CAB0.fragment

import uni.UNIAF9CAB0.model.partTimeListModel

internal object ZpLeftFragmentPartListModelClosure2 : () -> partTimeListModel {
    override fun invoke(): partTimeListModel {
        return partTimeListModel()
    }
}
