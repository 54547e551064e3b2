package com.ibm.usmi.services.cli;

/**
 * Stand-in for the server's command interface. The server finds a command class
 * among its ICLI services and calls its public method named after the command.
 */
public interface ICLI
{
}
