/*
 * Declares a class with only a private static field of its own type.
 */
package com.cyvelix.asd.db_iFive.dao;

public class ProfileDAO {

    private static ProfileDAO profileDAO;
}
