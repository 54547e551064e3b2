package com.ibm.usmi.kernel.cli;

/** Stand-in for the server's exception for an unknown option or a stray word. */
public class CLIInvalidArgumentException extends Exception
{
    public CLIInvalidArgumentException(String invalidArg)
    {
        super(invalidArg);
    }

    public String getInvalidArg()
    {
        return getMessage();
    }
}
