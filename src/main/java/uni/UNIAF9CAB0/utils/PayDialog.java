package uni.UNIAF9CAB0.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import uni.UNIAF9CAB0.R;

/**
 * 支付密码弹窗：输满 6 位回调 fullPwd
 */
public class PayDialog extends Dialog {
    private static final int PWD_LENGTH = 6;
    private PwdEditText edit;
    private PasswordListener passwordListener;

    public PayDialog(Context context) {
        this(context, false);
    }

    /**
     * @param showForget 是否显示“忘记密码”
     */
    public PayDialog(Context context, boolean showForget) {
        super(context, R.style.bottom_dialog_style);
        View view = LayoutInflater.from(context).inflate(R.layout.pay_dialog, null);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(false);

        edit = view.findViewById(R.id.pay_pwd_edit);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输满回调
                if (s.length() == PWD_LENGTH && passwordListener != null) {
                    passwordListener.fullPwd(s.toString());
                }
            }
        });

        TextView forget = view.findViewById(R.id.tv_forget_pwd);
        forget.setVisibility(showForget ? View.VISIBLE : View.GONE);
        forget.setOnClickListener(v -> {
            dismiss();
            if (passwordListener != null) {
                passwordListener.forgetPwdClick();
            }
        });

        ImageView close = view.findViewById(R.id.img_close);
        close.setOnClickListener(v -> {
            dismiss();
            if (passwordListener != null) {
                passwordListener.onCancel();
            }
        });
    }

    public PwdEditText getEdit() {
        return edit;
    }

    public PasswordListener getPasswordListener() {
        return passwordListener;
    }

    public void setPasswordListener(PasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    /**
     * 清空密码后显示
     */
    public void onShow() {
        edit.clerEdit();
        if (!isShowing()) {
            show();
        }
    }

    /**
     * 密码输入回调
     */
    public interface PasswordListener {
        //输满 6 位
        void fullPwd(String content);

        //忘记密码
        default void forgetPwdClick() {
        }

        //关闭弹窗
        default void onCancel() {
        }
    }

    /**
     * 密码输入框
     */
    public static class PwdEditText extends AppCompatEditText {
        public PwdEditText(Context context) {
            super(context);
        }

        public PwdEditText(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        //清空输入
        public void clerEdit() {
            setText("");
        }
    }
}
