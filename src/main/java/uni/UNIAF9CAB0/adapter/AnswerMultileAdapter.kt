/*
 * Shows a questionnaire in which each row is a question of one of three kinds, chosen by itemType.
 * Single-choice and multiple-choice rows each hold a two-column grid of options, and
 * question-and-answer rows hold a text box. User input is written back into the AnswerModel held
 * in dates, so that list is the shared state that any later read of the answers sees. Choice
 * clicks update dates and then refresh the list, which binds every row again from the stored
 * selections.
 */
package uni.UNIAF9CAB0.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zensatra.base.ext.vertical
import uni.UNIAF9CAB0.R

class AnswerMultileAdapter(var dates: MutableList<AnswerMultipleItem>) : BaseMultiItemQuickAdapter<AnswerMultipleItem, BaseViewHolder>(dates) {

    init {
        // Types 1 and 2 share one layout and differ only in the inner adapter that convert puts in
        // it.
        addItemType(1, R.layout.enter_select_grid_rv_item)//单选
        addItemType(2, R.layout.enter_select_grid_rv_item)//多选
        addItemType(3, R.layout.enter_quest_grid_rv_item)//问答
    }

    override fun convert(holder: BaseViewHolder,@SuppressLint("RecyclerView") item:AnswerMultipleItem) {
        try {
            // The row index is taken at bind time, and the listeners below use it to find the
            // answer in dates. It holds only while dates and the displayed rows stay in the same
            // order.
            val layposition = holder.layoutPosition
            val positionView = holder.itemViewType
            when (positionView){
                1 -> {
                    holder.setText(R.id.tv_ans_title,item.answer.q_topic)
                    val rv = holder.getView<RecyclerView>(R.id.rv)
                    val singeAdapter = EnterSingleGridViewAdapter(item.answer.answerList)
                    // singleIndex stores an option's answer_id, not its grid position, so the
                    // inner adapter receives the chosen id.
                    singeAdapter.selectIndex = item.answer.singleIndex
                    val vertical2 = rv.vertical(2)
                    vertical2.adapter = singeAdapter
                    singeAdapter.setOnItemClickListener{_,_,position1 ->
                        dates[layposition].answer.singleIndex = item.answer.answerList[position1].answer_id
                        this.setList(dates)
                    }
                }
                2 ->{
                    holder.setText(R.id.tv_ans_title,item.answer.q_topic)
                    val rv = holder.getView<RecyclerView>(R.id.rv)
                    val multileAdapter = EnterMutileGridViewAdapter( item.answer.answerList)
                    multileAdapter.multipleList = item.answer.mutileIndex
                    rv.vertical(2).adapter = multileAdapter
                    multileAdapter.setOnItemClickListener { _, _, position ->
                        val selectId = item.answer.answerList[position].answer_id
                        // mutileIndex is created on the first click; a second click on the same
                        // answer_id removes it, so each click toggles that option.
                        if (dates[layposition].answer.mutileIndex ==null) {
                            dates[layposition].answer.mutileIndex = arrayListOf()
                        }
                        if (dates[layposition].answer.mutileIndex!!.contains(selectId)) {
                            dates[layposition].answer.mutileIndex!!.remove(selectId)
                        }else{
                            dates[layposition].answer.mutileIndex!!.add(selectId)
                        }
                        this.setList(dates)
                    }

                }
                3 ->{
                    holder.setText(R.id.tv_ans_title,item.answer.q_topic)
                    val editText =holder.getView<EditText>(R.id.et_content)
                    (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
                    editText.setText(item.answer.userAnswer)
                    val watcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?,
                                                       start: Int, count: Int,
                                                       after: Int) {}
                        override fun onTextChanged(s: CharSequence?,
                                                   start: Int, before: Int,
                                                   count: Int) {}
                        override fun afterTextChanged(editable: Editable?) {
                            try {
                                if (editable != null) {
                                    dates[layposition].answer.userAnswer = editable.toString()
                                }
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                    }
                    editText.addTextChangedListener(watcher)
                    // Storing the watcher in the tag lets the next bind of this view find and
                    // remove it.
                    editText.tag = watcher
                }
            }
        }catch (e:Exception){
            LogUtils.v("xxx",e.toString())
            e.printStackTrace()
        }

    }

}
