/*
 * Holds one custom permission name as a string constant.
 */
package com.altalin.up_news;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.altalin.up_news.permission.C2D_MESSAGE";
  }
}
