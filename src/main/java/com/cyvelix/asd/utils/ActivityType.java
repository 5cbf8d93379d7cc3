/*
 * Holds string constants for activity and card types, plus the start and stop values.
 */
package com.cyvelix.asd.utils;

public class ActivityType {

  public static final String CHANNEL_CARDTYPE = "Channel";

  public static final String FARMER_VISIT1 = "Farmer Visit";

  public static final String GROWER_VISIT1 = "Grower Visit";

  /**
   * Pairs such as DEMONSTRATION and DEMONSTRATION1 give one activity both as an upper-case code
   * and as a readable label; the two strings differ, so a comparison must use the matching form.
   */
  public static final String DEMONSTRATION = "DEMONSTRATIONS";

  public static final String PARTNER_VISIT_PROFILE = "PROFILE";

  public static final String PARTNER_VISIT = "PARTNER_VISIT";

  public static final String MASS_CAMPAIGN = "MASS_CAMPAIGN";

  public static final String FARMER_GROUP_MEETING = "FARMER_GROUP_MEETING";

  public static final String FARM_AND_HOME_VISIT = "FARM_AND_HOME_VISIT";

  public static final String CAMPAIGN_CARDTYPE = "Campaign";

  public static final String MASS_CAMPAIGN1 = "Mass Campaign";

  public static final String PARTNER_VISIT1 = "Partner Visit";

  public static final String FARMER_GROUP_MEETING1 = "Farmer Group Meeting";

  public static final String FARM_AND_HOME_VISIT1 = "Farm and Home Visit";

  public static final String DEMONSTRATION1 = "Demonstration";

  /**
   * These are lower-case, unlike the activity codes above.
   */
  public static final String START = "start";
  public static final String STOP = "stop";
}
