/*
 * Plugin activator for the bundle. The constructor stores the instance in a static field. start
 * saves the bundle context in a second static field and constructs a
 * DSConsole_RemoteServiceUtility with that context. stop clears the instance, and static getters
 * expose the instance, the context and PLUGIN_ID.
 */
package solveza;

import com.ibm.sysmgmt.utils.Copyright;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

import utility.DSConsole_RemoteServiceUtility;

/**  
 * SolveZaActivator serves as the entry point for the SolveZa plugin.  
 */  
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2010, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")  
public class SolveZaActivator extends Plugin
{
    public static final String PLUGIN_ID_FOR_RAD = "com.ibm.sysmgmt.remoteaccess.SolveZa";
    
    public static final String PLUGIN_ID = "com.ibm.director.power.console.remoteaccess_dconsole";
    
    private static SolveZaActivator plugin;
        
    private static BundleContext mContext = null;
    
    public SolveZaActivator()
    {
    	super();
        plugin = this;
    }
    
    @Override
    public void start(BundleContext mContext) throws Exception
    {
        super.start(mContext);
        // The parameter shadows the static field, so the class-name qualifier is what makes this
        // assign the static rather than the parameter itself.
        SolveZaActivator.mContext = mContext;
        System.out.println("$$$--> SolveZa_Plugin activated");

        // register SolveZa services
        new DSConsole_RemoteServiceUtility(mContext);
       
    }
    
    @Override
    public void stop(BundleContext context) throws Exception
    {
        // Only the instance is cleared here; getBundleContext keeps returning the context saved by
        // the last start.
        plugin = null;
        super.stop(context);
    }
    
    public static SolveZaActivator getDefault()
    {
        return plugin;
    }
    
    
    public static BundleContext getBundleContext()
    {
        return mContext;
    }
    
    public static String getPluginId()
    {
        return PLUGIN_ID;
    }
   
}//SolveZaActivator
