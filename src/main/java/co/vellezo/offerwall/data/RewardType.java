package co.vellezo.offerwall.data;

/** A kind of reward the publisher pays out (e.g. points), with its unit and priority. */
public class RewardType {
    private int id;
    private String name;
    private String unit;
    private int priority;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getUnit() { return unit; }
    public int getPriority() { return priority; }
}
