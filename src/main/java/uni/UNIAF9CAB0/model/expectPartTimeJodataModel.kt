package uni.UNIAF9CAB0.model

/**
 * {
"last_update_time":"",
"area":"",
"city":"",
"salary_company":"元/小时",
"expect_post":"",
"expect_pay":"底薪+提成/奖金",
"expect_specialty":"",
"expect_specialty_String":"",
"last_update_time":"",
"min_salary":"6000",
"max_salary":"7500",
"expect_post_String":""
}
 *
 *
{
"expect_specialty":"0",
"province":"330000",
"city":"",
"min_salary":"2",
"max_salary":"20",
"area":"",
"expect_post":"114125,99999",
"expect_pay":"小时+返费",
"salary_company":"小时"
}
 */
data class  expectPartTimeJodataModel(

  //期望城市
  var  area:String="",

    //期望城市二级
    var city:String?="",

    var  expect_pay:String="",

    var  expect_post:String="",

    var  expect_post_String:String="",

    var  expect_specialty:String="",

    var  expect_specialty_String:String="",

    //最高薪资
    var  max_salary:String="",

    //最低薪资
    var  min_salary:String="",

    var  province:String="",

    //兼职薪资单位 小时  天 月
    var salary_company:String?="小时",
){
    /**
     * This replaces the generated toString, so a property added to the constructor must also be
     * added here or it will be left out of the output. A null city or salary_company prints as
     * 'null' inside the quotes.
     */
    override fun toString(): String {
        return "expectPartTimeJodataModel(area='$area', city='$city', expect_pay='$expect_pay', expect_post='$expect_post', expect_post_String='$expect_post_String', expect_specialty='$expect_specialty', expect_specialty_String='$expect_specialty_String', max_salary='$max_salary', min_salary='$min_salary', province='$province', salary_company='$salary_company')"
    }
}
