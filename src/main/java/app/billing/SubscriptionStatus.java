/*
 * Gson-mapped holder for the "Liked" and "status" JSON strings.
 */
package app.billing;

public class SubscriptionStatus {
    @com.google.gson.annotations.SerializedName("Liked")
    public String liked;
    @com.google.gson.annotations.SerializedName("status")
    public String status;
}
