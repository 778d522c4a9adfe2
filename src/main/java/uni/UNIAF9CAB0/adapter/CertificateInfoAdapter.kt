/*
 * Feeds a list of plain strings to a XUI flow layout as tags, inflating certification_info_item
 * for each one and writing the string into its tv_name TextView.
 */
package uni.UNIAF9CAB0.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter
import com.zbhlw.zyxsg.R

class CertificateInfoAdapter(dates: List<String>, context: Context) :
    BaseTagAdapter<String, TextView>(context) {

    override fun newViewHolder(convertView: View): TextView {
        // The TextView itself serves as the holder that is handed back to convert.
        return convertView.findViewById<View>(R.id.tv_name) as TextView
    }

    override fun convert(textView: TextView, item: String?, position: Int) {
        textView.text = item
    }

    override fun getLayoutId(): Int {
        return uni.UNIAF9CAB0.R.layout.certification_info_item
    }

}
