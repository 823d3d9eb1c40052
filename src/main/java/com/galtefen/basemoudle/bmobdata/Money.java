package com.galtefen.basemoudle.bmobdata;

import cn.bmob.v3.BmobObject;

import java.math.BigDecimal;

public class Money extends BmobObject {
    private Double money;
    private Integer vipType;

    public Integer getVipType() {
        return vipType;
    }

    public void setVipType(Integer vipType) {
        this.vipType = vipType;
    }

    /**
     * Returns money times 100, rounded to whole cents, as plain text with no exponent or trailing
     * zeros. For example, 12.5 becomes 1250.0 and then "1250"; 19.9 becomes "1990".
     */
    public String getMoney() {
        return convertDoubleToString(Math.round(money*100));
    }

    private String convertDoubleToString(double dValue) {
        String strDouble = String.valueOf(dValue);
        BigDecimal bd = new BigDecimal(strDouble);
        // stripTrailingZeros alone would turn 1250.0 into 1.25E+3; toPlainString restores "1250".
        bd = bd.stripTrailingZeros();
        return bd.toPlainString();
    }
    public Double getRealMoney(){
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }
}
