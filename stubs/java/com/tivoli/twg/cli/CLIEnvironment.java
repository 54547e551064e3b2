package com.tivoli.twg.cli;

/** Stand-in for the server's view of the environment of the user who typed the command: the process environment here. */
public class CLIEnvironment
{
    private static final CLIEnvironment instance = new CLIEnvironment();

    public static CLIEnvironment getInstance()
    {
        return instance;
    }

    public String getenv(String name)
    {
        return System.getenv(name);
    }
}
