package com.ibm.usmi.kernel.cli;

/** Stand-in for the server's exception for an option given without its value. */
public class CLINoValueGivenToOptionException extends Exception
{
    public CLINoValueGivenToOptionException(String invalidArg)
    {
        super(invalidArg);
    }

    public String getInvalidArg()
    {
        return getMessage();
    }
}
