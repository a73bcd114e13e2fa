/*
 * Holds the state of one HTTP POST job. _initialize stores the runtime context and the name, and
 * the caller sets _username and _password. _poststring fills _link and _postdata and hands the job
 * to httputils2service, which later fills _success, _errormessage and _response and raises
 * jobdone; _getstring decodes the reply and _release drops it.
 */
package com.LanreVia;

import anywheresoftware.b4a.BA;

public class httpjob {
    public BA ba;
    public String _jobname = "";
    public boolean _success = false;
    public String _username = "";
    public String _password = "";
    public String _errormessage = "";
    public String _link = "";
    public byte[] _postdata = null;
    public byte[] _response = null;

    public String _initialize(BA _ba, String _name, Object _targetmodule) throws Exception {
        ba = _ba;
        _jobname = _name;
        return "";
    }

    public String _poststring(String _url, String _text) throws Exception {
        _link = _url;
        _postdata = _text.getBytes("UTF8");
        httputils2service._submitjob(this);
        return "";
    }

    public String _getstring() throws Exception {
        return new String(_response, "UTF8");
    }

    public String _release() throws Exception {
        _response = null;
        return "";
    }
}
