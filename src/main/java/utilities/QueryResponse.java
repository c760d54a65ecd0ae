package utilities;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A szerver valasza: sikeres-e, statusz, uzenet kulcs, java hibauzenet es a nevesitett elemek.
 * Egy uj valasz sikeres, statusza "0".
 */
public class QueryResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A new response counts as a success with status "0" until a setter changes it; a failing call
     * must set both itself.
     */
    private boolean success = true;
    private String status = "0";
    private String msg;
    private String javamsg;
    private Hashtable ht = new Hashtable();

    public boolean isSuccess() { return success; }

    public void setSuccess(boolean success) { this.success = success; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public String getMsg() { return msg; }

    public void setMsg(String msg) { this.msg = msg; }

    public String getJavaMsg() { return javamsg; }

    public void setJavaMsg(String javamsg) { this.javamsg = javamsg; }

    public Hashtable getHt() { return ht; }

    /**
     * Replaces the table rather than merging; addElement and removeElement then work on the new
     * one.
     */
    public void setHt(Hashtable ht) { this.ht = ht; }

    /** Hashtable takes no null, so a null value removes the element. */
    public void addElement(Object key, Object value) {
	if (value == null) { ht.remove(key); } else { ht.put(key, value); }
    }

    public void removeElement(Object key) { ht.remove(key); }

    public String toString() {
	return "success=" + success + " status=" + status + " msg=" + msg + " javamsg=" + javamsg + " ht=" + ht;
    }
}
