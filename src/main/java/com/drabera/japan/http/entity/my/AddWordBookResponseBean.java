/*
 * Declares no members of its own and only adds Serializable to what BaseResponseBean provides.
 */
package com.drabera.japan.http.entity.my;

import com.drabera.japan.http.entity.BaseResponseBean;

import java.io.Serializable;

public class AddWordBookResponseBean extends BaseResponseBean implements Serializable {
}
