/*
 * User record that travels between Android components as a Parcelable. writeToParcel and
 * readFromParcel handle the same ten fields in the same order, with the int fields going through
 * writeInt and readInt and the rest as strings. A change to one method must be matched in the
 * other, or later fields are read from the wrong positions. The no-argument constructor leaves all
 * fields null or zero.
 */
package com.jalderia.dictionary.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserModel implements Parcelable {
	
	public int user_id;
	public String name;
	public String username;
	public String password;
	public String address;
	public String mobile_number;
	public String birthday;
    public int gender_id;
    public String fb_userid;

    public String picture_url;
	
	public UserModel(){}
	
	public static final Parcelable.Creator<UserModel> CREATOR = new Parcelable.Creator<UserModel>() {
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }

    };
    /**
     * CREATOR uses this to rebuild an instance from the Parcel.
     */
    UserModel(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// The order here defines the layout readFromParcel expects, with user_id first and
    	// picture_url last.
    	dest.writeInt(user_id);
    	dest.writeString(name);
    	dest.writeString(username);
    	dest.writeString(password);
    	dest.writeString(address);
    	dest.writeString(mobile_number);
    	dest.writeString(birthday);
        dest.writeInt(gender_id);
        dest.writeString(fb_userid);
        dest.writeString(picture_url);
    }

    /**
     * Mirrors the write order exactly; a null string written earlier reads back as null.
     */
    private void readFromParcel(Parcel in) {
    	user_id = in.readInt();
    	name = in.readString();
    	username = in.readString();
    	password = in.readString();
    	address = in.readString();
    	mobile_number = in.readString();
    	birthday = in.readString();
        gender_id = in.readInt();
        fb_userid = in.readString();
        picture_url = in.readString();

    }
}
