/*
 * Mutable record of one order. Every value is a String, including the quantities, the amount and
 * the added time, so any arithmetic or ordering must parse them first. The fields are public as
 * well as reachable through getters and setters.
 */
package socials.smm.tool.models;

public class OrderHistoryModel {
    public String order_id;
    public String ins_url;
    public String quantity_total;
    /**
     * Both quantities are text, so comparing them without parsing goes by characters, not by
     * number: "9" sorts after "10", and "5" > "40".
     */
    public String quantity_done;
    public String status;
    public String added_time;
    public String plan_type;
    /**
     * Kept as the raw string; no currency or decimal format is enforced here.
     */
    public String amount;
    public String transaction_id;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getIns_url() {
        return ins_url;
    }

    public void setIns_url(String ins_url) {
        this.ins_url = ins_url;
    }

    public String getQuantity_total() {
        return quantity_total;
    }

    public void setQuantity_total(String quantity_total) {
        this.quantity_total = quantity_total;
    }

    public String getQuantity_done() {
        return quantity_done;
    }

    public void setQuantity_done(String quantity_done) {
        this.quantity_done = quantity_done;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAdded_time() {
        return added_time;
    }

    public void setAdded_time(String added_time) {
        this.added_time = added_time;
    }

    public String getPlan_type() {
        return plan_type;
    }

    public void setPlan_type(String plan_type) {
        this.plan_type = plan_type;
    }
}
