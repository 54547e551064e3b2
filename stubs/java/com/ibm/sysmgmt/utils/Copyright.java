package com.ibm.sysmgmt.utils;

/** Stand-in for the server's copyright annotation. */
public @interface Copyright
{
    String value();
}
