package uni.UNIAF9CAB0.contact;

import java.util.Locale;

import uni.UNIAF9CAB0.contact.bar.Trans2PinYinUtil;

/**
 * 手机联系人（index 为姓名拼音首字母，非字母归为 #）
 */
public class ContactModel {
    private String index;
    private String name;
    private String phone;

    public ContactModel(String name, String phone) {
        this.name = name == null ? "" : name;
        this.phone = phone == null ? "" : phone;
        String pinyin = Trans2PinYinUtil.INSTANCE.trans2PinYin(this.name);
        String first = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
        this.index = first.matches("[A-Z]") ? first : "#";
    }

    public String getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
