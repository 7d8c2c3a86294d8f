package de.talnolor.planner.kidsapp.onboarding;

/**
 * Which favourite place an onboarding page asks for: the child's home or another favourite.
 */
enum TakeMeThereType
{
	HOME,
	FAVORITE
}
