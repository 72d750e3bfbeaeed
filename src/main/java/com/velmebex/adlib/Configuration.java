/*
 * Keeps string settings in one RMS record store, with one record per setting in the form
 * "#key#value". Get, Set and Add each open the store, do their work and close it. Set rewrites
 * matching records and falls back to Add when none match.
 */
package com.velmebex.adlib;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Configuration
{
	/**
	 * Shared between the methods, but each method reopens it.
	 */
	private static RecordStore store;
	private static String storeName = "heisterateadstore";

	public static String Get(String key)
	{
		String _return = "";
		try
		{
			//Parameter 2: if record store is not found, create if true
			store = RecordStore.openRecordStore(storeName, true);
			String _keyWrapped = "";
			// Every record is scanned, and a later match overwrites an earlier one, so the highest
			// matching ID wins; the key can match anywhere in a record, not only at its start.
			for (int i = 1; i <= store.getNumRecords(); i++)
			{
				_keyWrapped = "#" + key + "#";
				String _tmp = new String(store.getRecord(i));
				if (_tmp.indexOf(_keyWrapped) >= 0)
				{
					// The value is whatever follows the wrapper: for "#deviceuseragent#abc", the
					// 17-character wrapper leaves "abc".
					_return = _tmp.substring(_tmp.indexOf(_keyWrapped) + _keyWrapped.length());
				}
			}

			store.closeRecordStore();
		}
		catch (RecordStoreException ex)
		{
			// A store error, including a record ID that cannot be read, makes the key read as
			// unset.
			_return = "";
		}

		return _return;
	}

	public static String Set(String key,String value)
	{
		String _return="";
		try
		{
			//Parameter 2: if record store is not found, create if true
			store = RecordStore.openRecordStore(storeName,true);
			String _keyWrapped = "";
			String _tmpWrap="";
			for(int i=1;i<=store.getNumRecords();i++)
			{
				_keyWrapped="#" + key + "#";
				String _tmp=new String(store.getRecord(i));
				if(_tmp.indexOf(_keyWrapped)>=0)
				{
					_tmpWrap="#" + key + "#" + value;
					_return=_tmpWrap;
					store.setRecord(i,_tmpWrap.getBytes(),0,_tmpWrap.getBytes().length);
				}
			}
			store.closeRecordStore();
			if(_return=="")
			{
				// No record matched, so the setting is appended as a new record; Add's result is
				// not passed back.
				Add(key,value);
			}
			// Success returns an empty string; only a store error returns its message.
			return "";
		}
		catch (RecordStoreException ex)
		{
			_return=ex.getMessage();
		}
		return _return;
	}

	public static String Add(String key,String value)
	{
		String _return="";
		try
		{
			//Parameter 2: if record store is not found, create if true
			store = RecordStore.openRecordStore(storeName,true);
			String _tmpWrap="#" + key + "#" + value;
			store.addRecord(_tmpWrap.getBytes(),0,_tmpWrap.getBytes().length);
			store.closeRecordStore();
		}
		catch (RecordStoreException ex)
		{
			_return=ex.getMessage();
		}
		return _return;
	}
}
