package uni.UNIAF9CAB0.model

class businessModel (var corporateName:String,
                     var merchantId:String,
                     var userId:String,
                     var isSelect:Boolean)
