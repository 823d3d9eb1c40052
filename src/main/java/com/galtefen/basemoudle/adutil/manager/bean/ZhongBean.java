/*
 * Mutable bean for one entry in OutBean's Data list: id, name, code, status and creation time as
 * text, plus a nested ConfigBean. Accessors read and write the fields directly, with no checks.
 */
package com.galtefen.basemoudle.adutil.manager.bean;

public class ZhongBean {

    private Long Id;
    private String Name;
    private String Code;
    private Integer Status;
    private String CreatedTime;
    private ConfigBean Children;

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }


    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer Status) {
        this.Status = Status;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String CreatedTime) {
        this.CreatedTime = CreatedTime;
    }

    /**
     * Returns the nested ConfigBean, or null if none was set, so callers must check before reading
     * its public fields.
     */
    public ConfigBean getChildren() {
        return Children;
    }

    public void setChildren(ConfigBean Children) {
        this.Children = Children;
    }

}
