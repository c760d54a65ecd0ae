/*
 * Holds one partner record as public fields, with ids kept as Strings, an int person flag and an
 * optional stk_user.
 */
package datastore;

import java.io.Serializable;

import tools.Tools;

//stk_partner tábla saveable data
public class stk_partner_data implements Serializable, Comparable<stk_partner_data>
{		public String db_id=null;
		public String db_sid=null;
		public String db_fid=null;		
		public String db_code=null;		
		public String db_name;
		public String db_note;
		public String db_iconname;
		public String db_searchname;
		public String db_id_partneraddress=null;
		public String db_sid_partner=null;
		public String db_name_partner=null;		
		public int db_isperson=0;
		public String db_effectdate = null;
		public String db_lastmoddate = null;
		public String db_expdate = null;
		public String db_id_usercreat = null;
		public String db_id_usermod = null;
		public String db_id_userdel = null;
		public stk_user userdata=null;
		//constructor
		public stk_partner_data(){};
		public stk_partner_data(String id,String sid,String name)
		{
			db_id=id;
			db_sid=sid;
			db_name=name;			
		}// constructor(name)

		public String toString()
		{
			// Text output comes from Tools.toString.
			return Tools.toString(this);
		}// end of toSrtring
		/**
		 * Returns a three-element array of id, sid and name, in that order despite the fill order,
		 * with a missing id or sid shown as "NULL" and a missing name as "".
		 */
		public String[] toStringArray()
		{
			String[] sa = new String[3];
			sa[1]=db_sid==null?"NULL":db_sid;
			sa[0]=db_id==null?"NULL":db_id;
			sa[2]=db_name==null?"":db_name;
			return sa;
		}// end of toStringArray
		/**
		 * Every pair compares as equal, so a stable sort leaves a list of partners in its given
		 * order.
		 */
		@Override
		public int compareTo(stk_partner_data o) {
		return 0;
		} //end of compareTo
		
		
}//end of stk_partner_data
