package com.ixvaza.fastxagent.mine.repository.bean;

/**
 * A wallet type in the statement filter. The flag is read both as the field and as isChecked().
 */
public class WalletTypeBean {
    private String typeId;
    private String typeName;
    public boolean checked;

    public String getTypeId() { return typeId; }
    public void setTypeId(String typeId) { this.typeId = typeId; }
    public String getTypeName() { return typeName; }
    public void setTypeName(String typeName) { this.typeName = typeName; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
