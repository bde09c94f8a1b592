// Stand-in for com.tbruyelle.rxpermissions2.Permission (not served): one permission's grant result.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;

    Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
