/*
 * A mutable holder for user-related request values; every field has a default, so an instance can
 * be built with no arguments and only the needed fields set.
 */
package uni.UNIAF9CAB0.model.repositoryBaen

/**
 * A plain class, not a data class, so it gets no generated equals, copy or toString; phoneStruts
 * and userJs default to "2", type to 0, and townId is nullable but starts at 0.
 */
class requestUserModel(var userPhone:String ="",
                       var unewphone:String="",
                       var userPassword : String = "",
                       var oldpassword : String = "",
                       var verifyCode : String ="",
                       var area : String ="",
                       var phoneStruts:String="2",
                       var inviteCode :String="",
                       var type:Int=0,
                       var userJs:String="2",
                       var userHeadPortrait:String="" ,
                       var name:String="",
                       var label :String="",
                       var workType:String="",
                       var town:String="",
                       var detailSite:String="",
                       var business:String="",
                       var idCardBack : String = "",
                       var idCardFront : String = "",
                       var townId:Int? = 0
 )
{

}
