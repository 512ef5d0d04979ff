/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.torlalio.android.model;

public class CoachDetailsModel2 {
}
