/*
 * Mutable bean for a response envelope that wraps a list of ZhongBean records with a code,
 * message, extras, timestamp and success flag. Every field is a boxed type or a reference, so
 * anything left unset reads back as null.
 */
package com.galtefen.basemoudle.adutil.manager.bean;

import java.util.List;

public class OutBean {

    private Integer Code;
    private Object Message;
    private Object Extras;
    private Long Timestamp;
    private List<ZhongBean> Data;
    private Boolean IsSuccess;

    public Integer getCode() {
        return Code;
    }

    public void setCode(Integer Code) {
        this.Code = Code;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public Object getExtras() {
        return Extras;
    }

    public void setExtras(Object Extras) {
        this.Extras = Extras;
    }

    public Long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(Long Timestamp) {
        this.Timestamp = Timestamp;
    }

    public List<ZhongBean> getData() {
        return Data;
    }

    public void setData(List<ZhongBean> Data) {
        this.Data = Data;
    }

    /**
     * Returns IsSuccess as a Boolean; when it was never set this is null, and using it directly as
     * an if condition would throw NullPointerException on unboxing.
     */
    public Boolean getSuccess() {
        return IsSuccess;
    }

    public void setSuccess(Boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }
}
