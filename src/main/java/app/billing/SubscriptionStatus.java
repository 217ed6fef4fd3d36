package app.billing;

public class SubscriptionStatus {
    @mc.c_2("Liked")
    public String liked;
    @mc.c_2("status")
    public String status;
}
