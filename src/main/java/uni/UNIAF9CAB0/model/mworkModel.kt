/*
 * Holds one job entry's fields in a data class; every property is nullable and has a default, so
 * it can be built with no arguments.
 */
package uni.UNIAF9CAB0.model

data class mworkModel (
    var add_time: String? = "",
    var company_name: String? = "",
    var job_content: String? = "",
    var job_end_time: String? = "",
    var job_department: String? = "",
    var job_industry: String? = "",
    var job_position: String? = "",
    var job_start_time: String? = "",
    var job_type: Int? = 0,
    var resume_id: Int? =0,
    var work_id:Int? = 0
)
