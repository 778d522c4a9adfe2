/*
 * A mutable data class for one chat entry; its generated equals, hashCode and copy use all eleven
 * constructor properties.
 */
package uni.UNIAF9CAB0.model

data class chatData(var chat_id: String, var last_chat_time: Int, var last_msg: String, var list_id: String,
                    var no_reader_num: Int, var photo_path: String, var show_name: String, var time: Int,
                    var top: Int, var top_time: Int, var type: Int)
