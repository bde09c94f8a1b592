/*
 * Singleton phone list built once at construction: the user handler's key first, then the company
 * phone. getPhone returns the first entry, or an empty string when the list is empty.
 */
package com.evnevia.liangcaico.handler;

import java.util.ArrayList;
import java.util.List;

public class PhoneHandler {
    private static PhoneHandler handler;

    /**
     * Both values are read once, so the cached instance keeps them even if the user or company
     * later changes.
     */
    public PhoneHandler() {
        phones = new ArrayList<>();
        String phone = UserHandler.getInstance().getKey();//用户本人
        phones.add(phone);
        phones.add(UserHandler.getInstance().getCompany().getPhone());
    }

    public static PhoneHandler getInstance() {
        if (handler == null) {
            handler = new PhoneHandler();
        }
        return handler;
    }

    List<String> phones;

    public List<String> getPhones() {
        return phones;
    }

    public String getPhone() {
        if (phones.size() > 0) {
            return phones.get(0);
        }
        return "";
    }
}
