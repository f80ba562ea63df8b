/*
 * A plain data holder for one timed lock entry: its start time, end time, lock name and on/off
 * status, each read and written through a getter and setter. The times are kept as strings with no
 * format checks.
 */
package info.androidhive.materialdesign.activity;

public class TimeData {
    private boolean status;
    private String lock_name;

    public String getLock_name() {
        return lock_name;
    }

    public void setLock_name(String lock_name) {
        this.lock_name = lock_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    private String end_time;

    public TimeData() {
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    private String start_time;

    /**
     * status is unboxed into a primitive field, so passing null throws a NullPointerException.
     */
    public TimeData(String start_time  ,String end_time, String lock_name,Boolean status) {
        this.start_time = start_time;
        this.end_time = end_time;
        this.lock_name = lock_name;
        this.status = status;
    }
    /**
     * Boxes the primitive field, so it never returns null.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

}
