package com.ixvovia.livetalk.videocall.retromodel;

import java.util.ArrayList;

/**
 * The call_user and block_user answers. A true status comes with the room and the ICE servers; a
 * false one with a block message. The video fields come with every call_user answer.
 */
public class VideoCallUserModel {
    /**
     * Field names, underscores included, are the JSON keys Gson maps by name.
     */
    public boolean status;
    public String room_id;
    public String user_id;
    public String video_link;
    /**
     * Int fields read as 0 when their key is absent.
     */
    public int video_count;
    public int video_status;
    public String block_message;
    /**
     * Null when the answer has no servers, e.g. with a false status.
     */
    public ArrayList<StunServerModel> stun_server;

    public boolean isStatus() {
        return status;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVideo_link() {
        return video_link;
    }

    public int getVideo_count() {
        return video_count;
    }

    public int getVideo_status() {
        return video_status;
    }

    public String getBlock_message() {
        return block_message;
    }

    public ArrayList<StunServerModel> getStun_server() {
        return stun_server;
    }
}
