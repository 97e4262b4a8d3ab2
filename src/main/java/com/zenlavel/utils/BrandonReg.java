/*
 * An empty class with no fields or methods.
 */
package com.zenlavel.utils;

public class BrandonReg
{
}
