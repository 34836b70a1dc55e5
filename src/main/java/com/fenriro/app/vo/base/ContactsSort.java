/*
 * Orders ContactsVO entries by one key per contact, taken from the first character of the contact
 * name. The key is that character's first Hanyu pinyin reading when pinyin4j gives one, and the
 * lowercased character otherwise. Ties are broken by comparing contactsNumber strings. Both
 * arguments must be ContactsVO, or the casts throw ClassCastException. Names and numbers must be
 * non-null, because isEmpty and compareTo are called on them directly.
 */
package com.fenriro.app.vo.base;

import android.util.Log;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 通讯录排序
 */
public class ContactsSort implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {

        ContactsVO contactsVOLhs = (ContactsVO) lhs;
        ContactsVO contactsVORhs = (ContactsVO) rhs;

        // An empty name sorts as "a".
        char charLhs = contactsVOLhs.getContactsName().isEmpty() ? 'a' : contactsVOLhs.getContactsName().charAt(0);
        char charRhs = contactsVORhs.getContactsName().isEmpty() ? 'a' : contactsVORhs.getContactsName().charAt(0);

        // pinyin4j returns null for a non-Chinese character; such a side keeps its own lowercased
        // character as its key.
        String[] charLhsPinying = PinyinHelper.toHanyuPinyinStringArray(charLhs);
        String[] charRhsPinying = PinyinHelper.toHanyuPinyinStringArray(charRhs);
        String stringLhs = String.valueOf(Character.toLowerCase(charLhs));
        String stringRhs = String.valueOf(Character.toLowerCase(charRhs));
        try {
            if (charLhsPinying != null && charLhsPinying.length > 0) {
                stringLhs = String.valueOf(charLhsPinying[0]);
            }
            if (charRhsPinying != null && charRhsPinying.length > 0) {
                stringRhs = String.valueOf(charRhsPinying[0]);
            }
        } catch(Exception e) {
            e.printStackTrace();
            Log.e("ContactsSort","通讯录中的联系人有没有名字，只有电话号码的");
        }

        // Keys compare as plain strings. For example, a name starting with '张' gives a key such as
        // "zhang1" and a name starting with 'Z' gives "z", so the 'Z' name sorts first. Only the
        // first character counts, so "Alice" and "Ann" tie here and fall through to the number
        // comparison.
        int flag = stringLhs.compareTo(stringRhs);

        if (flag == 0) {
            // On an equal key, the number string decides the order, so two contacts compare as 0
            // only when both key and number match.
            flag = contactsVOLhs.getContactsNumber().compareTo(contactsVORhs.getContactsNumber());
        }
        
        return flag;

    }
}
