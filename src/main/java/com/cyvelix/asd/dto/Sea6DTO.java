/*
 * Carries a flat set of text fields for one response: a base group and two prefixed groups,
 * agrogain_ and agrogaingr_. Each group holds dealer, stock-in-hands, cumulative, liquidation,
 * target and achievement entries, each paired with a _value companion. Alongside them sit the
 * standalone agfort, agro_gain and txt_agrogaingr fields. There is no logic, and every accessor
 * only reads or writes its own field. No field has an initializer, so each getter returns null
 * until its setter runs, and any numeric use of a _value string is left to the caller.
 */
package com.cyvelix.asd.dto;

/**
 * Field declarations are scattered between the accessors; agro_gain and both prefixed groups are
 * declared after their methods. Placement has no effect in Java, so look a field up by name, not
 * by position.
 */
public class Sea6DTO {
    /**
     * txt_agrogaingr has no _value partner, unlike the agrogaingr_ entries it shares a stem with;
     * its accessors sit just before that group's methods.
     */
    private String txt_agrogaingr;
    /**
     * Base group: each name field from here to liquidation_value is followed by its _value
     * partner. The pairing is by name only; nothing ties the two together or keeps them set in
     * step.
     */
    private String target;
    private String target_value;
    /**
     * achievement and achievement_value pair the same way as target; setting one leaves the other
     * unchanged, still null if never set.
     */
    private String achievement;
    private String achievement_value;
    private String dealer;
    private String dealer_value;
    /**
     * The base group spells stock_in_hands and cumulative_billing in full, while the prefixed
     * groups use stockinhands and cumulative, so a caller moving values between groups must map
     * these names by hand.
     */
    private String stock_in_hands;
    private String stock_in_hands_value;
    private String cumulative_billing;
    private String cumulative_billing_value;
    private String liquidation;
    private String liquidation_value;
    /**
     * agfort stands alone with no _value partner and no prefix; its accessors are the first
     * methods in the class.
     */
    private String agfort;

    /**
     * Each accessor pair below reads or writes one field directly, with no check, trim or
     * conversion, so empty or null strings pass through exactly as given.
     */
    public String getAgfort() {
        return agfort;
    }

    public void setAgfort(String agfort) {
        this.agfort = agfort;
    }

    public String getDealer_value() {
        return dealer_value;
    }

    public void setDealer_value(String dealer_value) {
        this.dealer_value = dealer_value;
    }

    public String getDealer() {
        return dealer;
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    public String getStock_in_hands_value() {
        return stock_in_hands_value;
    }

    public void setStock_in_hands_value(String stock_in_hands_value) {
        this.stock_in_hands_value = stock_in_hands_value;
    }

    public String getStock_in_hands() {
        return stock_in_hands;
    }

    public void setStock_in_hands(String stock_in_hands) {
        this.stock_in_hands = stock_in_hands;
    }

    public String getCumulative_billing_value() {
        return cumulative_billing_value;
    }

    public void setCumulative_billing_value(String cumulative_billing_value) {
        this.cumulative_billing_value = cumulative_billing_value;
    }

    public String getCumulative_billing() {
        return cumulative_billing;
    }

    public void setCumulative_billing(String cumulative_billing) {
        this.cumulative_billing = cumulative_billing;
    }

    public String getLiquidation_value() {
        return liquidation_value;
    }

    public void setLiquidation_value(String liquidation_value) {
        this.liquidation_value = liquidation_value;
    }

    public String getLiquidation() {
        return liquidation;
    }

    public void setLiquidation(String liquidation) {
        this.liquidation = liquidation;
    }

    public String getTarget_value() {
        return target_value;
    }

    public void setTarget_value(String target_value) {
        this.target_value = target_value;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getAchievement_value() {
        return achievement_value;
    }

    public void setAchievement_value(String achievement_value) {
        this.achievement_value = achievement_value;
    }

    public String getAchievement() {
        return achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    /**
     * agro_gain is a single field with no _value partner, declared just after these accessors
     * rather than with the other fields.
     */
    public String getAgro_gain() {
        return agro_gain;
    }

    public void setAgro_gain(String agro_gain) {
        this.agro_gain = agro_gain;
    }

    private String agro_gain;

    /**
     * The agrogain_ accessors mirror the base group for the same six entries, name field and
     * _value field each, under the agrogain_ prefix; writing here never touches the base field of
     * the same entry.
     */
    public String getAgrogain_dealer_value() {
        return agrogain_dealer_value;
    }

    public void setAgrogain_dealer_value(String agrogain_dealer_value) {
        this.agrogain_dealer_value = agrogain_dealer_value;
    }

    public String getAgrogain_dealer() {
        return agrogain_dealer;
    }

    public void setAgrogain_dealer(String agrogain_dealer) {
        this.agrogain_dealer = agrogain_dealer;
    }

    public String getAgrogain_stockinhands_value() {
        return agrogain_stockinhands_value;
    }

    public void setAgrogain_stockinhands_value(String agrogain_stockinhands_value) {
        this.agrogain_stockinhands_value = agrogain_stockinhands_value;
    }

    public String getAgrogain_stockinhands() {
        return agrogain_stockinhands;
    }

    public void setAgrogain_stockinhands(String agrogain_stockinhands) {
        this.agrogain_stockinhands = agrogain_stockinhands;
    }

    public String getAgrogain_cumulative_value() {
        return agrogain_cumulative_value;
    }

    public void setAgrogain_cumulative_value(String agrogain_cumulative_value) {
        this.agrogain_cumulative_value = agrogain_cumulative_value;
    }

    public String getAgrogain_cumulative() {
        return agrogain_cumulative;
    }

    public void setAgrogain_cumulative(String agrogain_cumulative) {
        this.agrogain_cumulative = agrogain_cumulative;
    }

    public String getAgrogain_liquidation_value() {
        return agrogain_liquidation_value;
    }

    public void setAgrogain_liquidation_value(String agrogain_liquidation_value) {
        this.agrogain_liquidation_value = agrogain_liquidation_value;
    }

    public String getAgrogain_liquidation() {
        return agrogain_liquidation;
    }

    public void setAgrogain_liquidation(String agrogain_liquidation) {
        this.agrogain_liquidation = agrogain_liquidation;
    }

    public String getAgrogain_target_value() {
        return agrogain_target_value;
    }

    public void setAgrogain_target_value(String agrogain_target_value) {
        this.agrogain_target_value = agrogain_target_value;
    }

    public String getAgrogain_target() {
        return agrogain_target;
    }

    public void setAgrogain_target(String agrogain_target) {
        this.agrogain_target = agrogain_target;
    }

    public String getAgrogain_achievement_value() {
        return agrogain_achievement_value;
    }

    public void setAgrogain_achievement_value(String agrogain_achievement_value) {
        this.agrogain_achievement_value = agrogain_achievement_value;
    }

    public String getAgrogain_achievement() {
        return agrogain_achievement;
    }

    public void setAgrogain_achievement(String agrogain_achievement) {
        this.agrogain_achievement = agrogain_achievement;
    }

    /**
     * agrogain_ name fields; agrogain_achievement is declared in the next block, among the _value
     * fields, but pairs with agrogain_achievement_value like the rest.
     */
    private String agrogain_dealer;
    private String agrogain_stockinhands;
    private String agrogain_cumulative;
    private String agrogain_liquidation;
    private String agrogain_target;


    /**
     * agrogain_ companions, one per name field above; all start as null.
     */
    private String agrogain_dealer_value;
    private String agrogain_stockinhands_value;
    private String agrogain_cumulative_value;
    private String agrogain_liquidation_value;
    private String agrogain_target_value;
    private String agrogain_achievement;
    private String agrogain_achievement_value;

    /**
     * The txt_agrogaingr accessors open the agrogaingr_ section, though the field itself is
     * declared at the top of the class.
     */
    public String getTxt_agrogaingr() {
        return txt_agrogaingr;
    }

    public void setTxt_agrogaingr(String txt_agrogaingr) {
        this.txt_agrogaingr = txt_agrogaingr;
    }

    /**
     * The agrogaingr_ accessors repeat the same six entries a third time, each group in its own
     * fields. A caller filling a whole prefixed group therefore makes twelve setter calls, six for
     * names and six for values.
     */
    public String getAgrogaingr_dealer_value() {
        return agrogaingr_dealer_value;
    }

    public void setAgrogaingr_dealer_value(String agrogaingr_dealer_value) {
        this.agrogaingr_dealer_value = agrogaingr_dealer_value;
    }

    public String getAgrogaingr_dealer() {
        return agrogaingr_dealer;
    }

    public void setAgrogaingr_dealer(String agrogaingr_dealer) {
        this.agrogaingr_dealer = agrogaingr_dealer;
    }

    public String getAgrogaingr_stockinhands_value() {
        return agrogaingr_stockinhands_value;
    }

    public void setAgrogaingr_stockinhands_value(String agrogaingr_stockinhands_value) {
        this.agrogaingr_stockinhands_value = agrogaingr_stockinhands_value;
    }

    public String getAgrogaingr_stockinhands() {
        return agrogaingr_stockinhands;
    }

    public void setAgrogaingr_stockinhands(String agrogaingr_stockinhands) {
        this.agrogaingr_stockinhands = agrogaingr_stockinhands;
    }

    public String getAgrogaingr_cumulative_value() {
        return agrogaingr_cumulative_value;
    }

    public void setAgrogaingr_cumulative_value(String agrogaingr_cumulative_value) {
        this.agrogaingr_cumulative_value = agrogaingr_cumulative_value;
    }

    public String getAgrogaingr_cumulative() {
        return agrogaingr_cumulative;
    }

    public void setAgrogaingr_cumulative(String agrogaingr_cumulative) {
        this.agrogaingr_cumulative = agrogaingr_cumulative;
    }

    public String getAgrogaingr_liquidation_value() {
        return agrogaingr_liquidation_value;
    }

    public void setAgrogaingr_liquidation_value(String agrogaingr_liquidation_value) {
        this.agrogaingr_liquidation_value = agrogaingr_liquidation_value;
    }

    public String getAgrogaingr_liquidation() {
        return agrogaingr_liquidation;
    }

    public void setAgrogaingr_liquidation(String agrogaingr_liquidation) {
        this.agrogaingr_liquidation = agrogaingr_liquidation;
    }

    public String getAgrogaingr_target_value() {
        return agrogaingr_target_value;
    }

    public void setAgrogaingr_target_value(String agrogaingr_target_value) {
        this.agrogaingr_target_value = agrogaingr_target_value;
    }

    public String getAgrogaingr_target() {
        return agrogaingr_target;
    }

    public void setAgrogaingr_target(String agrogaingr_target) {
        this.agrogaingr_target = agrogaingr_target;
    }

    public String getAgrogaingr_achievement_value() {
        return agrogaingr_achievement_value;
    }

    public void setAgrogaingr_achievement_value(String agrogaingr_achievement_value) {
        this.agrogaingr_achievement_value = agrogaingr_achievement_value;
    }

    public String getAgrogaingr_achievement() {
        return agrogaingr_achievement;
    }

    public void setAgrogaingr_achievement(String agrogaingr_achievement) {
        this.agrogaingr_achievement = agrogaingr_achievement;
    }

    /**
     * Unlike the agrogain_ block, all six agrogaingr_ name fields are declared together here,
     * followed by their six _value partners.
     */
    private String agrogaingr_dealer;
    private String agrogaingr_stockinhands;
    private String agrogaingr_cumulative;
    private String agrogaingr_liquidation;
    private String agrogaingr_target;
    private String agrogaingr_achievement;


    /**
     * agrogaingr_ companions, in the same order as the name fields above.
     */
    private String agrogaingr_dealer_value;
    private String agrogaingr_stockinhands_value;
    private String agrogaingr_cumulative_value;
    private String agrogaingr_liquidation_value;
    private String agrogaingr_target_value;
    private String agrogaingr_achievement_value;
}
