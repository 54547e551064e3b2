package com.ibm.usmi.kernel.cli;

/** Stand-in for the server's exception for an option asked for that the usage does not hold. */
public class CLIOptionNotInUsageException extends Exception
{
    public CLIOptionNotInUsageException(String invalidArg)
    {
        super(invalidArg);
    }

    public String getInvalidArg()
    {
        return getMessage();
    }
}
