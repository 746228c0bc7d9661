package com.ixvaza.fastxagent.uikit.widget.bean;

import java.util.List;

/**
 * A first-level option of OptionPickerDialog; datas holds its second-level entries.
 */
public class ClassA {
    private String name;
    private List<ClassB> datas;

    public ClassA() {
    }

    public ClassA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDatas(List<ClassB> datas) {
        this.datas = datas;
    }

    /**
     * A second-level option with its own third-level names.
     */
    public static class ClassB {
        private String name;
        private List<String> datas;

        public ClassB(String name, List<String> datas) {
            this.name = name;
            this.datas = datas;
        }
    }
}
