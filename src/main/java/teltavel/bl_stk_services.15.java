package teltavel;
import java.sql.Connection;
import java.util.Hashtable;

import utilities.QueryResponse;

public class bl_stk_services 
{ 
	public static QueryResponse new_stk_mgr_attr_value(Connection c, Hashtable ht) 
	{
		return newmoddrop_stk_gr_attr_value_id_value(c,                                                               
							                         ht,                                    
							                         0,
                                                     "INSERT INTO STK_M (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX,FID) "+
				                                     "SELECT GEN_ID({session_schema}.S_STK_M) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,ID_UD,"+
				                                     "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1,SID,SN,CD,ME,ENV,VTSZ,TAX,FID "+
				                                     "FROM {session_schema}.STK_M WHERE SID={mattersid} AND IV=0 AND id={matterid}",
				                                     "UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),"+
                                                     "ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 "+
                                                     "WHERE SID={mattersid} AND IV=1 AND md=to_timestamp('{mattermd}','{timeformat}') AND id={matterid}",
				                                     null, 
				                                     null,
				                                     null,
				                                     "INSERT INTO {session_schema}.STK_MGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
				                                     "ED,MD,XD,IV,SID_E,ID_O) "+
                                                     "SELECT nextval('{session_schema}.S_STK_MGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,"+
                                                     "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
                                                     "FROM {session_schema}.STK_MGR_AV "+
                                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
                                                     "UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
                                                     "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
                                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
				                                     "INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
				                                     "ED,MD,XD,IV,SID_E,ID_O) "+
                                                     "SELECT nextval('{session_schema}.S_STK_MGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,"+
                                                     "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
                                                     "FROM {session_schema}.STK_MGR_A_IDV "+
                                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
                                                     "UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
                                                     "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
                                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
				                                     null,
				                                     // statement on the attribute value itself
				                                     "INSERT INTO {session_schema}.STK_MGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
				                                     "ED,MD,XD,IV,SID_E,ID_O) "+
                                                     "VALUES "+
				                                     "(GEN_ID({session_schema}.S_STK_MGR_AV),'{attrvalue}',{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid},-1)",
				                                     new String[] {"attrvalue",
		                                                  		   "attrnote",
		                                                  		   "attrid",
		                                                  		   "matterid",
		                                                  		   "mattersid",
		                                                  		   "mattermd"
		                                                            }
		           ); 
	}
	
	public static QueryResponse new_stk_mgr_attr_idvalue(Connection c, Hashtable ht) 
	{
		return newmoddrop_stk_gr_attr_value_id_value(c,                                                               
                ht,                                    
                0,
                 "INSERT INTO STK_M (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX,FID) "+
                 "SELECT GEN_ID({session_schema}.S_STK_M) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,ID_UD,"+
                 "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1,SID,SN,CD,ME,ENV,VTSZ,TAX,FID "+
                 "FROM {session_schema}.STK_M WHERE SID={mattersid} AND IV=0 AND id={matterid}",
                 "UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),"+
                 "ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 "+
                 "WHERE SID={mattersid} AND IV=1 AND md=to_timestamp('{mattermd}','{timeformat}') AND id={matterid}",
                 null, 
                 null,
                 null,
                 "INSERT INTO {session_schema}.STK_MGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
                 "ED,MD,XD,IV,SID_E,ID_O) "+
                 "SELECT nextval('{session_schema}.S_STK_MGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,"+
                 "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
                 "FROM {session_schema}.STK_MGR_AV "+
                 "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
                 "UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
                 "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
                 "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
                 "INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
                 "ED,MD,XD,IV,SID_E,ID_O) "+
                 "SELECT nextval('{session_schema}.S_STK_MGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,"+
                 "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
                 "FROM {session_schema}.STK_MGR_A_IDV "+
                 "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
                 "UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
                 "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
                 "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
                 null,
                 // statement on the attribute value itself
                 "INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
                 "ED,MD,XD,IV,SID_E,ID_O) "+
                 "VALUES "+
                 "(GEN_ID({session_schema}.S_STK_MGR_A_IDV),{attrvalue},{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid},-1)",
                 new String[] {"attrvalue",
                		   "attrnote",
                		   "attrid",
                		   "matterid",
                		   "mattersid",
                		   "mattermd"
                          }
		);
	}

	public static QueryResponse mod_stk_mgr_attr_value(Connection c, Hashtable ht) {
		
		return newmoddrop_stk_gr_attr_value_id_value(c,                                                               
					                         ht,                                    
					                         1,
		                                     "INSERT INTO STK_M (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX,FID) "+
				                             "SELECT GEN_ID({session_schema}.S_STK_M) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,ID_UD,"+
				                             "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1,SID,SN,CD,ME,ENV,VTSZ,TAX,FID "+
				                             "FROM {session_schema}.STK_M WHERE SID={mattersid} AND IV=0 AND id={matterid}",
				                             "UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),"+
		                                     "ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 "+
		                                     "WHERE SID={mattersid} AND IV=1 AND md=to_timestamp('{mattermd}','{timeformat}') AND id={matterid}",
				                             null, 
				                             null,
				                             null,
				                             "INSERT INTO {session_schema}.STK_MGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
				                             "ED,MD,XD,IV,SID_E,ID_O) "+
		                                     "SELECT nextval('{session_schema}.S_STK_MGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,"+
		                                     "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
		                                     "FROM {session_schema}.STK_MGR_AV "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
		                                     "UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
		                                     "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
				                             "INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
				                             "ED,MD,XD,IV,SID_E,ID_O) "+
		                                     "SELECT nextval('{session_schema}.S_STK_MGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,"+
		                                     "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
		                                     "FROM {session_schema}.STK_MGR_A_IDV "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
		                                     "UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
		                                     "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
				                             null,
				                             // statement on the attribute value itself
				                             "UPDATE {session_schema}.STK_MGR_AV SET VAL = '{attrvalue}',CMT = '{attrnote}',"+
					 "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') "+
					 "WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} AND ID_O={attrvalid}",
					 new String[] {"attrvalid",
					 		       "attrvalue",
			                	   "attrnote",
			                	   "attrid",
			                	   "matterid",
			                	   "mattersid",
			                	   "mattermd"
			                      }
	   );

	}

	public static QueryResponse mod_stk_mgr_attr_idvalue(Connection c, Hashtable ht) {
		
		return newmoddrop_stk_gr_attr_value_id_value(c,                                                               
					                         ht,                                    
					                         1,
		                                     "INSERT INTO STK_M (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX,FID) "+
				                             "SELECT GEN_ID({session_schema}.S_STK_M) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,ID_UD,"+
				                             "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1,SID,SN,CD,ME,ENV,VTSZ,TAX,FID "+
				                             "FROM {session_schema}.STK_M WHERE SID={mattersid} AND IV=0 AND id={matterid}",
				                             "UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),"+
		                                     "ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 "+
		                                     "WHERE SID={mattersid} AND IV=1 AND md=to_timestamp('{mattermd}','{timeformat}') AND id={matterid}",
				                             null, 
				                             null,
				                             null,
				                             "INSERT INTO {session_schema}.STK_MGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
				                             "ED,MD,XD,IV,SID_E,ID_O) "+
		                                     "SELECT nextval('{session_schema}.S_STK_MGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,"+
		                                     "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
		                                     "FROM {session_schema}.STK_MGR_AV "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
		                                     "UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
		                                     "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
				                             "INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
				                             "ED,MD,XD,IV,SID_E,ID_O) "+
		                                     "SELECT nextval('{session_schema}.S_STK_MGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,"+
		                                     "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
		                                     "FROM {session_schema}.STK_MGR_A_IDV "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
		                                     "UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
		                                     "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
				                             null,
				                             // statement on the attribute value itself
				                             "UPDATE {session_schema}.STK_MGR_A_IDV SET IDVAL = {attrvalue},CMT = '{attrnote}',"+
					 							"ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') "+
					 							"WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} AND ID_O={attrvalid}",
			         							new String[] {"attrvalid",
									 		       "attrvalue",
							                	   "attrnote",
							                	   "attrid",
							                	   "matterid",
							                	   "mattersid",
							                	   "mattermd"
							                      }
	   );

	}

	public static QueryResponse drop_stk_mgr_attr_value(Connection c, Hashtable ht) {
		
		return newmoddrop_stk_gr_attr_value_id_value(c,                                                               
					                         ht,                                    
					                         2,
		                                     "INSERT INTO STK_M (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX,FID) "+
				                             "SELECT GEN_ID({session_schema}.S_STK_M) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,ID_UD,"+
				                             "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1,SID,SN,CD,ME,ENV,VTSZ,TAX,FID "+
				                             "FROM {session_schema}.STK_M WHERE SID={mattersid} AND IV=0 AND id={matterid}",
				                             "UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),"+
		                                     "ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 "+
		                                     "WHERE SID={mattersid} AND IV=1 AND md=to_timestamp('{mattermd}','{timeformat}') AND id={matterid}",
				                             null, 
				                             null,
				                             null,
				                             "INSERT INTO {session_schema}.STK_MGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
				                             "ED,MD,XD,IV,SID_E,ID_O) "+
		                                     "SELECT nextval('{session_schema}.S_STK_MGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,"+
		                                     "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
		                                     "FROM {session_schema}.STK_MGR_AV "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
		                                     "UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
		                                     "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
				                             "INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"+
				                             "ED,MD,XD,IV,SID_E,ID_O) "+
		                                     "SELECT nextval('{session_schema}.S_STK_MGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,"+
		                                     "ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
		                                     "FROM {session_schema}.STK_MGR_A_IDV "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
		                                     "UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
		                                     "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
		                                     "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
				                             null, 
				                             // statement on the attribute value itself
				                             "UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
				                             "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM='{session_userid}',ID_UD='{session_userid}',IV=0 "+
				                             "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid} AND ID={attrvalid}",
				                             new String[] {"attrvalid",
							        		        	   "attrid",
							        		        	   "matterid",
							        		        	   "mattersid",
							        		        	   "mattermd"
			                                             }
			    );
	}
	       
}
