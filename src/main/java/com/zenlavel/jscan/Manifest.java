/*
 * Holds one constant, the C2D_MESSAGE permission name, in a nested permission class.
 */
package com.zenlavel.jscan;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.example.demo.permission.C2D_MESSAGE";
  }
}
