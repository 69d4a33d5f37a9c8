/*
 * Bmob-persisted record with text fields s and y plus aaid; aaid can be set but has no getter
 * here.
 */
package yyc.ay;

import cn.bmob.v3.BmobObject;

class AYI extends BmobObject{  
    private String s;
	private String y;
    private String aaid;
    public void sets(String s) {  
        this.s = s;  
    }  
    public String gety() {  
        return y;  
    } 
    public String gets() {  
        return s;  
    }    
    public void sety(String y) {  
        this.y = y;  
    }
	public void setaaid(String aid) {  
        this.aaid = aid;  
    }
    public AYI() {
    }
   }
