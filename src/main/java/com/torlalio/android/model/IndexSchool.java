package com.torlalio.android.model;

/**
 * A school of the index reply (data.school[]). It has the fields of School, the school/list item.
 */
public class IndexSchool extends School {
}
