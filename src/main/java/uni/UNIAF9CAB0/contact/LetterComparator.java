package uni.UNIAF9CAB0.contact;

import java.util.Comparator;

/**
 * 联系人按首字母排序，# 排在最后
 */
public class LetterComparator implements Comparator<ContactModel> {
    @Override
    public int compare(ContactModel l, ContactModel r) {
        String a = l.getIndex();
        String b = r.getIndex();
        if (a.equals(b)) {
            return 0;
        }
        if ("#".equals(a)) {
            return 1;
        }
        if ("#".equals(b)) {
            return -1;
        }
        return a.compareTo(b);
    }
}
