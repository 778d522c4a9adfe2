/*
 * Shows a decimal amount as separate AutoScrollTextView digits plus a dot view, all inflated from
 * R.layout.view_num_money. The constructor finds the views and starts each digit at 0. The caller
 * then passes the amount as a string to setLoadData, which splits it at the dot and hands each
 * character to one digit view through setTargetNumber. Digit views the string doesn't need are set
 * to GONE, and setAnimal forwards one flag to all six digit views.
 */
package uni.UNIAF9CAB0.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import uni.UNIAF9CAB0.R;

public class NumMoneyView extends RelativeLayout {
    /**
     * Views 1 to 4 take the characters before the dot in string order; views 5 and 6 take the
     * first and second characters after it.
     */
    private AutoScrollTextView mAutoScrollViewNumberView1,mAutoScrollViewNumberView2,
            mAutoScrollViewNumberView3,mAutoScrollViewNumberView4,
            mAutoScrollViewNumberView5,mAutoScrollViewNumberView6;
    private TextView tv_dot;

    public NumMoneyView(Context context) {
        this(context,null);
    }
    private Context mContext = null;

    public NumMoneyView(Context context, AttributeSet attributeSet) {
        this(context,attributeSet,0);
    }
    public NumMoneyView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet,i);
        this.mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.view_num_money,this);

        mAutoScrollViewNumberView1 = view.findViewById(R.id.id_scroll_text1);
        mAutoScrollViewNumberView2 = view.findViewById(R.id.id_scroll_text2);
        mAutoScrollViewNumberView3 = view.findViewById(R.id.id_scroll_text3);
        mAutoScrollViewNumberView4 = view.findViewById(R.id.id_scroll_text4);

        mAutoScrollViewNumberView5 = view.findViewById(R.id.id_scroll_text5);
        mAutoScrollViewNumberView6 = view.findViewById(R.id.id_scroll_text6);

        tv_dot = view.findViewById(R.id.tv_dot);


        // The integer digits use Mode.UP and the two fraction digits Mode.DOWN. Every view starts
        // at 0, so a fraction digit that setLoadData doesn't set still shows 0.
        mAutoScrollViewNumberView1.setMode(AutoScrollTextView.Mode.UP);
        mAutoScrollViewNumberView1.setNumber(0);

        mAutoScrollViewNumberView2.setMode(AutoScrollTextView.Mode.UP);
        mAutoScrollViewNumberView2.setNumber(0);

        mAutoScrollViewNumberView3.setMode(AutoScrollTextView.Mode.UP);
        mAutoScrollViewNumberView3.setNumber(0);

        mAutoScrollViewNumberView4.setMode(AutoScrollTextView.Mode.UP);
        mAutoScrollViewNumberView4.setNumber(0);


        mAutoScrollViewNumberView5.setMode(AutoScrollTextView.Mode.DOWN);
        mAutoScrollViewNumberView5.setNumber(0);

        mAutoScrollViewNumberView6.setMode(AutoScrollTextView.Mode.DOWN);
        mAutoScrollViewNumberView6.setNumber(0);

        mAutoScrollViewNumberView5.setNumTextSize(15);
        mAutoScrollViewNumberView6.setNumTextSize(15);
    }

    public void setAnimal(Boolean isAnimal){
        mAutoScrollViewNumberView1.setAnimal(isAnimal);
        mAutoScrollViewNumberView2.setAnimal(isAnimal);
        mAutoScrollViewNumberView3.setAnimal(isAnimal);
        mAutoScrollViewNumberView4.setAnimal(isAnimal);
        mAutoScrollViewNumberView5.setAnimal(isAnimal);
        mAutoScrollViewNumberView6.setAnimal(isAnimal);
    }


    /**
     * Every character handed on must be a digit, since Integer.parseInt throws
     * NumberFormatException otherwise. Example: "12.5" sends "12" to views 1 and 2 and hides views
     * 3 and 4, then sets view 5 to 5 while view 6 keeps its starting 0. A fraction longer than two
     * characters matches no branch and leaves views 5 and 6 unchanged.
     */
    public void setLoadData(String data){
        if(data.contains(".")){
            String[] arr = data.split("\\.");
            String first = arr[0];
            String last = arr[1];
            showFirstMoney(first);
            if(last.length() == 1){
                mAutoScrollViewNumberView5.setTargetNumber(Integer.parseInt(String.valueOf(last.charAt(0))));
            }else if(last.length() == 2){
                mAutoScrollViewNumberView5.setTargetNumber(Integer.parseInt(String.valueOf(last.charAt(0))));
                mAutoScrollViewNumberView6.setTargetNumber(Integer.parseInt(String.valueOf(last.charAt(1))));
            }
        }else{
            // No method in this class makes a GONE view visible again, so a later call that has a
            // fraction would still leave the dot and views 5 and 6 hidden.
            tv_dot.setVisibility(GONE);
            mAutoScrollViewNumberView5.setVisibility(GONE);
            mAutoScrollViewNumberView6.setVisibility(GONE);
            showFirstMoney(data);
        }
    }

    /**
     * Chooses by length how many of views 1 to 4 to fill, in order, and hides the rest. Example:
     * "305" sets views 1, 2 and 3 to 3, 0 and 5 and hides view 4. A string longer than four
     * characters matches no branch, so no view is updated or hidden.
     */
    private void showFirstMoney(String money){
        int money_size = money.length();
        if (money_size == 1) {
            mAutoScrollViewNumberView1.setTargetNumber(Integer.parseInt(money));
            mAutoScrollViewNumberView2.setVisibility(GONE);
            mAutoScrollViewNumberView3.setVisibility(GONE);
            mAutoScrollViewNumberView4.setVisibility(GONE);

        }else if(money_size == 2){
            mAutoScrollViewNumberView1.setTargetNumber(Integer.parseInt(String.valueOf(money.charAt(0))));
            mAutoScrollViewNumberView2.setTargetNumber(Integer.parseInt(String.valueOf(money.charAt(1))));
            mAutoScrollViewNumberView3.setVisibility(GONE);
            mAutoScrollViewNumberView4.setVisibility(GONE);
        }else if(money_size == 3){
            mAutoScrollViewNumberView1.setTargetNumber(Integer.parseInt(String.valueOf(money.charAt(0))));
            mAutoScrollViewNumberView2.setTargetNumber(Integer.parseInt(String.valueOf(money.charAt(1))));
            mAutoScrollViewNumberView3.setTargetNumber(Integer.parseInt(String.valueOf(money.charAt(2))));
            mAutoScrollViewNumberView4.setVisibility(GONE);
        }else if(money_size == 4){
            mAutoScrollViewNumberView1.setTargetNumber(Integer.parseInt(String.valueOf(money.charAt(0))));
            mAutoScrollViewNumberView2.setTargetNumber(Integer.parseInt(String.valueOf(money.charAt(1))));
            mAutoScrollViewNumberView3.setTargetNumber(Integer.parseInt(String.valueOf(money.charAt(2))));
            mAutoScrollViewNumberView4.setTargetNumber(Integer.parseInt(String.valueOf(money.charAt(3))));

        }


    }

}
