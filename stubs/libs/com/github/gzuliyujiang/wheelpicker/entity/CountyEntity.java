// Stand-in for com.github.gzuliyujiang.wheelpicker.entity.CountyEntity (not served).
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity {
    private final String name;

    public CountyEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
