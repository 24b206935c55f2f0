/*
 * Exposes the app's one custom permission name as a string constant.
 */
package com.norlano.scf;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE=
      "com.norlano.scf.permission.JPUSH_MESSAGE";
  }
}
