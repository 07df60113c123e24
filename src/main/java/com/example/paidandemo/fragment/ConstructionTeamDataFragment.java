package com.example.paidandemo.fragment;

import androidx.fragment.app.Fragment;

/**
 * Only checked for by MainActivity (re-attached fragments); nothing creates it.
 */
public class ConstructionTeamDataFragment extends Fragment {
}
